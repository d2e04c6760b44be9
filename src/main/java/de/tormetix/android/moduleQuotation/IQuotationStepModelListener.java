/*
 * Callbacks for quotation step input becoming ready or changing, and for cancelling or finishing
 * the quotation.
 */
package de.tormetix.android.moduleQuotation;

public interface IQuotationStepModelListener {
    public void dataInputReady();
    public void dataInputChanged();
    public void shouldCancelQuotation();
    public void shouldFinishQuotation();
}
