/*
 * Callback telling a listener whether the password should be shown (true) or hidden (false).
 */
package in.dortaren.dortaren.services;

public interface ShowPasswordListener {
    public void onShowPassword(boolean show);
}
