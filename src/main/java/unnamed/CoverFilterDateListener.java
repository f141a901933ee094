/*
 * Updates the cover list's date filter from a picked date, then re-applies the filter to the
 * list's adapter. Kind 0 stores the date in the fragment's coverFilter as a yyyyMMdd string. Kind
 * 1 still requires a non-null date but ignores its value and stores an empty string. Both kinds
 * call requireView, so the fragment must have a view. Both then pass the same coverFilter object
 * to the coverRV adapter, cast to NorsalinRequestAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import app.timecard.ui.DateUtils;
import app.ui.ids.ViewIds;
import app.norsalin.NorsalinCoverFragment2;
import app.norsalin.NorsalinRequestAdapter;
import com.valmeza.android.rws.ess.norsalin.ESSCoverFilterActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

/**
 * Cover-filter date callback; a null argument throws through Intrinsics.checkNotNullParameter.
 */
public final class CoverFilterDateListener extends Lambda<Unit> implements Function1<Date, Unit> {
    public final int kind;
    public final Object target;

    public CoverFilterDateListener(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Date o) {
        int kind = this.kind;
        if (kind == 0) {
            Date date = (Date) o;
            if (date != null) {
                ESSCoverFilterActivity.FilterObj coverFilter = ((NorsalinCoverFragment2) this.target).coverFilter;
                // The date becomes the filter key, for example 5 March 2024 gives "20240305".
                String formatDate = DateUtils.formatDate(date, "yyyyMMdd");
                Intrinsics.checkExpressionValueIsNotNull(formatDate, "RfxDateUtils.getFormatte\u2026eFormatter.serverDateSDF)");
                coverFilter.setSelectedDate(formatDate);
                RecyclerView recyclerView = (RecyclerView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.coverRV);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "coverRV");
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // If no adapter is attached, the new date stays in coverFilter but the list is not
                // refiltered here.
                if (adapter != null) {
                    ((NorsalinRequestAdapter) adapter).applyFilter(((NorsalinCoverFragment2) this.target).coverFilter);
                }
                return Unit.INSTANCE;
            }
            // Reached only for a null date; checkNotNullParameter throws, so the throw on the next
            // line is not reached in practice.
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else if (kind == 1) {
            Date date = (Date) o;
            if (date != null) {
                ((NorsalinCoverFragment2) this.target).coverFilter.setSelectedDate("");
                RecyclerView recyclerView2 = (RecyclerView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.coverRV);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "coverRV");
                RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                if (adapter2 != null) {
                    ((NorsalinRequestAdapter) adapter2).applyFilter(((NorsalinCoverFragment2) this.target).coverFilter);
                }
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
