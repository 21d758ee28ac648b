/*
 * Supplies banner images to the slider library. The slide count comes from the list size, and each
 * slide is bound to the image value of the banner at that position.
 */
package in.dortaren.dortaren.utility;

import in.dortaren.dortaren.model.BannerImage;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {

    List<BannerImage> bannerImages;


    public MainSliderAdapter(List<BannerImage> bannerImages){

        this.bannerImages = bannerImages;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero slides, so the slider shows nothing instead of failing.
        return bannerImages == null ? 0 : bannerImages.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {

        // Relies on the slider asking only for positions from 0 up to getItemCount() minus 1.
        imageSlideViewHolder.bindImageSlide(bannerImages.get(position).getBannerImage());
    }

}
