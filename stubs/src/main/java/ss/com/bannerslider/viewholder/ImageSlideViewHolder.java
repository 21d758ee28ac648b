// Stand-in for the banner-slider library ss.com.bannerslider (not served at a fitting version): only the members this app calls.
package ss.com.bannerslider.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/**
 * One slide of a Slider: an ImageView filled through the service given to Slider.init.
 */
public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        Slider.getImageLoadingService().loadImage(imageUrl, imageView);
    }
}
