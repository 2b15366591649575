/*
 * Reminder actions menu built on DwellBottomSheetMenu that offers edit, an optional disable and
 * delete. Each item carries a handler that forwards to the matching Listener method, so taps go to
 * the listener instead of a fragment result, and the base class does not dismiss the sheet.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditReminderDialog extends DwellBottomSheetMenu {
    private Listener actionListener;
    private Reminder reminder;
    /**
     * Rebuilt on each call from the current reminder, so the reminder must be set before the view
     * is created. Example: a reminder whose isNewReminder is true gives three rows (Edit, Disable,
     * Delete), while a null reminder or any other gives two.
     */
    public List<BottomMenuItem> getMenuItems() {
        List<BottomMenuItem> list = new ArrayList();
        list.add(new BottomMenuItem((Function0) (new Function0 () {
            public Object invoke() {
                onEditClick();
                return Unit.INSTANCE;
            }
        }), "Edit Reminder", R.drawable.ic_edit, DwellColor.INSTANCE.getLabel().getValue()));
        Reminder currentReminder = this.reminder;
        if (currentReminder != null && currentReminder.isNewReminder()) {
            list.add(new BottomMenuItem((Function0) (new Function0() {
                public Object invoke() {
                    onDisabledClick();
                    return Unit.INSTANCE;
                }
            }), "Disable Reminder", R.drawable.disable, DwellColor.INSTANCE.getLabel().getValue()));
        }

        // Delete is always last and uses the theme's red-letter text color, so its row is the one
        // whose divider is hidden.
        list.add(new BottomMenuItem((Function0) (new Function0 () {
            public Object invoke() {
                onDeleteClick();
                return Unit.INSTANCE;
            }
        }), "Delete Reminder", R.drawable.ic_delete, DwellColor.INSTANCE.getReadRedLetterText().getValue()));
        return list;
    }

    public final Reminder getReminder() {
        return this.reminder;
    }

    public final void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public final Listener getActionListener() {
        return this.actionListener;
    }

    public final void setActionListener(Listener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * This and the other click methods do nothing when no listener is set.
     */
    public final void onEditClick() {
        if (this.actionListener != null) {
            this.actionListener.onEditClick();
        }

    }

    public final void onDeleteClick() {
        if (this.actionListener != null) {
            this.actionListener.onDeleteClick();
        }

    }

    public final void onDisabledClick() {
        if (this.actionListener != null) {
            this.actionListener.onDisabledClick();
        }

    }

    public interface Listener {
        void onEditClick();
        void onDeleteClick();
        void onDisabledClick();
    }
}
