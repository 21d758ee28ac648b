/*
 * Jackson bean for the dashboard response: banner images, a contact string, a banner string, the
 * bazaar list and a show-status string. Unknown keys are ignored.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardDTO {
    /**
     * Starts as an empty list so callers can iterate when the JSON lacks "images". An explicit
     * JSON null still replaces it with null through the setter.
     */
    private List<BannerImage> images = new ArrayList<>();
    private String contact;
    private String banner;
    /**
     * Same empty-list default as images; it is filled through setBazaarList.
     */
    private List<Bazaar> bazaarList = new ArrayList<>();
    private String bazaarShowStatus;

    public DashboardDTO() {
    }

    public List<BannerImage> getImages() {
        return images;
    }

    public void setImages(List<BannerImage> images) {
        this.images = images;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<Bazaar> getBazaarList() {
        return bazaarList;
    }

    public void setBazaarList(List<Bazaar> bazaarList) {
        this.bazaarList = bazaarList;
    }

    public String getBazaarShowStatus() {
        return bazaarShowStatus;
    }

    public void setBazaarShowStatus(String bazaarShowStatus) {
        this.bazaarShowStatus = bazaarShowStatus;
    }
}
