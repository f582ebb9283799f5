/*
 * Holds everything a value-added save tap needs. On click it hands those values, plus the clicked
 * view, to BookOrderBrandAdapter_v2.onValueAddedSaveClicked and leaves all the logic to that
 * method.
 */
package com.valleza.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler that passes the adapter, three check boxes and a row position to a static method
 * of BookOrderBrandAdapter_v2.
 */
public final class ValueAddedSaveClickListener implements View.OnClickListener {
    private final BookOrderBrandAdapter_v2 adapter;
    private final CheckBox valueAddedCheckBox;
    private final int position;
    private final CheckBox blowmarkCheckBox;
    private final CheckBox premiumBoxCheckBox;

    /**
     * The check boxes are kept as view references, not as their checked states, so whatever the
     * called method reads from them is read at tap time.
     */
    public ValueAddedSaveClickListener(BookOrderBrandAdapter_v2 adapter, CheckBox valueAddedCheckBox, int position, CheckBox blowmarkCheckBox, CheckBox premiumBoxCheckBox) {
        this.adapter = adapter;
        this.valueAddedCheckBox = valueAddedCheckBox;
        this.position = position;
        this.blowmarkCheckBox = blowmarkCheckBox;
        this.premiumBoxCheckBox = premiumBoxCheckBox;
    }

    @Override
    public final void onClick(View view) {
        // All values are fixed when the handler is built. The position is therefore the one
        // current at that time.
        BookOrderBrandAdapter_v2.onValueAddedSaveClicked(this.adapter, this.valueAddedCheckBox, this.position, this.blowmarkCheckBox, this.premiumBoxCheckBox, view);
    }
}
