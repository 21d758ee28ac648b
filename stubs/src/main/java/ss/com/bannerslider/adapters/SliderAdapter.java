// Stand-in for the banner-slider library ss.com.bannerslider (not served at a fitting version): only the members this app calls.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Says how many slides a Slider shows and binds each one.
 */
public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
