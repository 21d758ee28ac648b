/*
 * Callback that reports which bazaar the user picked, identified by its id.
 */
package in.dortaren.dortaren.services;

public interface OnBazaarSelectedListener {
    public void onBazaarClicked(String bazaarId);
}
