/*
 * A callback whose single method takes no arguments, so a listener must read any amount from its
 * own state.
 */
package in.dortaren.dortaren.services;

public interface BidAmountEnterListener {
    void onAmountAdded();
}
