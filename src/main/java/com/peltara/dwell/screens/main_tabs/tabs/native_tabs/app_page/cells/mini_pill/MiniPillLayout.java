package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.databinding.ItemMiniPillLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Section layout that shows its items as a horizontal row of mini pills drawn with Compose.
 */
public final class MiniPillLayout extends BaseAppPageSectionLayout {

    public static final int $stable = 8;
    private ComposeView composeView;

    public MiniPillLayout(ItemMiniPillLayoutBinding itemView) {
        super(itemView.getRoot());

        // Set compose view
        composeView = itemView.composeView;
        // Disposing with the view tree lifecycle, not on detach, keeps the composition alive while
        // a recycled holder is detached and reattached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
    }

    @Override
    public void configure(AppPageSectionEntity entity) {
        super.configure(entity);

        // Config compose content
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1945459044, true, (Function2<Composer, Integer, Unit>) (Composer composer, Integer changed) -> {
            ComposerKt.sourceInformation(composer, "C20@913L64,20@867L110:MiniPillLayout.kt#yism9o");
            // Bit checks on changed let Compose skip the body when nothing changed since the last
            // pass.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1945459044, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill.MiniPillLayout.configure.<anonymous> (MiniPillLayout.kt:20)");
                }
                // A section without items shows no pills instead of failing.
                List<AppPageSectionItemEntity> pills = entity.getItems();
                if (pills == null) {
                    pills = CollectionsKt.emptyList();
                }
                ComposerKt.sourceInformationMarkerStart(composer, 1275369508, "CC(remember):MiniPillLayout.kt#9igjgp");
                // The select callback is rebuilt only when this layout or the section instance
                // changes; otherwise the remembered one is reused so the pills are not recomposed.
                boolean invalid = composer.changedInstance(this) | composer.changedInstance(entity);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function1<AppPageSectionItemEntity, Unit>) it -> {
                        // Select pill
                        PageSectionDelegate delegate = this.getDelegate();
                        if (delegate != null) {
                            delegate.didSelect(it, entity);
                        }
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(remembered);
                }
                Function1 didSelect = (Function1) remembered;
                ComposerKt.sourceInformationMarkerEnd(composer);
                PillsKt.HorizontalMiniPills(pills, didSelect, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }));

    }

    public final ComposeView getComposeView() {
        return composeView;
    }

    public final void setComposeView(ComposeView composeView) {
        this.composeView = composeView;
    }


}
