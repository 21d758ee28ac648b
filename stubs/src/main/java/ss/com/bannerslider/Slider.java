// Stand-in for the banner-slider library ss.com.bannerslider (not served at a fitting version): only the members this app calls.
package ss.com.bannerslider;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * A banner view: a horizontal RecyclerView that shows one full-width image per page and snaps to
 * whole pages when swiped.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private RecyclerView recyclerView;

    public Slider(Context context) {
        super(context);
        setupViews();
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Must be called before any slide is bound.
     */
    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    private void setupViews() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows sliderAdapter's slides, one ImageView per page.
     */
    public void setAdapter(final SliderAdapter sliderAdapter) {
        recyclerView.setAdapter(new RecyclerView.Adapter<ImageSlideViewHolder>() {
            @Override
            public ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ImageSlideViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(ImageSlideViewHolder holder, int position) {
                sliderAdapter.onBindImageSlide(position, holder);
            }

            @Override
            public int getItemCount() {
                return sliderAdapter.getItemCount();
            }
        });
    }
}
