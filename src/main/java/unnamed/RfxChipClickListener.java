/*
 * Forwards clicks on a chip view to the chip's optional callbacks, with action 0 for the close
 * icon and action 1 for the chip itself. The chip callback also receives the text currently shown
 * in the chip's cached tvChipText view. A null callback makes the click do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.ids.ViewIds;

import com.valmeza.android.reflexisui.chip.RfxChipView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RfxChipClickListener implements View.OnClickListener {
    /**
     * 0 selects the close-icon callback and 1 the chip-click callback; any other value throws a
     * NullPointerException.
     */
    public final int action;
    public final Object host;

    public RfxChipClickListener(int i, Object obj) {
        this.action = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Function1<View, Unit> access$getOnCloseIconClick$p = ((RfxChipView) this.host).getOnCloseIconClick();
                if (access$getOnCloseIconClick$p != null) {
                    Intrinsics.checkExpressionValueIsNotNull(view, "it");
                    access$getOnCloseIconClick$p.invoke(view);
                    return;
                }
                return;
            case 1:
                Function2<View, String, Unit> access$getOnChipClick$p = ((RfxChipView) this.host).getOnChipClick();
                if (access$getOnChipClick$p != null) {
                    Intrinsics.checkExpressionValueIsNotNull(view, "it");
                    // The text is read at click time, so the callback receives the label as it
                    // stands when clicked, even if it changed after setup.
                    TextView textView = (TextView) ((RfxChipView) this.host).findCachedView(ViewIds.tvChipText);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvChipText");
                    access$getOnChipClick$p.invoke(view, textView.getText().toString());
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
