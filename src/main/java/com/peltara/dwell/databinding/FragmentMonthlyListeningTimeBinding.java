/*
 * Binds the monthly listening-time layout to typed fields: a LinearLayout root holding a BarChart
 * from the MPAndroidChart library and a RecyclerView. Both inflate overloads inflate the layout
 * detached and hand its root to bind. bind looks up chart and then list, and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentMonthlyListeningTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarChart chart;

    @NonNull
    public final RecyclerView list;

    /**
     * Same object as rootView; bind casts the root to LinearLayout instead of searching for it.
     */
    @NonNull
    public final LinearLayout llRoot;

    private FragmentMonthlyListeningTimeBinding(@NonNull LinearLayout rootView,
            @NonNull BarChart chart, @NonNull RecyclerView list, @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.chart = chart;
        this.list = list;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonthlyListeningTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonthlyListeningTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root, not the parent; when
        // attaching is asked for, it is done by addView.
        View root = inflater.inflate(R.layout.fragment_monthly_listening_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMonthlyListeningTimeBinding bind(@NonNull View rootView) {
        int id;
        // If chart is missing, list is never checked and the message names chart's resource.
        missingId: {
            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llRoot = (LinearLayout) rootView;

            return new FragmentMonthlyListeningTimeBinding((LinearLayout) rootView, chart, list, llRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
