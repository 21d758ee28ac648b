// Stand-in for the banner-slider library ss.com.bannerslider (not served at a fitting version): only the members this app calls.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads the image at url into imageView; the app supplies it through Slider.init.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);
}
