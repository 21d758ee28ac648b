/*
 * Connects the banner slider's image-loading hook to Picasso: loadImage hands the URL and the
 * target ImageView to the shared Picasso instance. Picasso then fetches the image and sets it
 * asynchronously.
 */
package in.dortaren.dortaren.utility;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads banner slider images with Picasso.
 */
public class PicassoImageLoadingService implements ImageLoadingService {
    private Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }
}
