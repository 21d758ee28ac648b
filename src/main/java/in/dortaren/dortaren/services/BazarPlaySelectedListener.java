package in.dortaren.dortaren.services;

import in.dortaren.dortaren.model.Bazaar;

/**
 * Called with the bazaar whose play button was pressed.
 */
public interface BazarPlaySelectedListener {
    void onPlayClickedListener(Bazaar bazaar);
}
