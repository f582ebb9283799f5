package com.valleza.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler that passes the adapter, three check boxes and a row position to a static method
 * of BookOrderBrandAdapter_v2.
 */
public final class _$$Lambda$BookOrderBrandAdapter_v2$gUmMTg99omFc3DXo3YLUpJHIrHs implements View.OnClickListener {
    private final BookOrderBrandAdapter_v2 adapter;
    private final CheckBox firstCheckBox;
    private final int position;
    private final CheckBox secondCheckBox;
    private final CheckBox thirdCheckBox;

    public _$$Lambda$BookOrderBrandAdapter_v2$gUmMTg99omFc3DXo3YLUpJHIrHs(BookOrderBrandAdapter_v2 adapter, CheckBox firstCheckBox, int position, CheckBox secondCheckBox, CheckBox thirdCheckBox) {
        this.adapter = adapter;
        this.firstCheckBox = firstCheckBox;
        this.position = position;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
    }

    @Override
    public final void onClick(View view) {
        // All values are fixed when the handler is built. The position is therefore the one
        // current at that time.
        BookOrderBrandAdapter_v2._lambda$dialogValueAdded$12(this.adapter, this.firstCheckBox, this.position, this.secondCheckBox, this.thirdCheckBox, view);
    }
}
