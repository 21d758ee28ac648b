/*
 * Holds the single bannerImage string from one entry of a response; JSON fields it lacks are
 * ignored when parsing.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerImage {
    private String bannerImage;

    public BannerImage() {
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}
