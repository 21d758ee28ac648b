/*
 * Jackson bean for the how-to-play response: a detail text and a list of link strings.
 */
package in.dortaren.dortaren.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HowToPlay {
    private String playDetail;
    /**
     * Defaults to an empty list, so a response without "links" still gives a list that can be
     * iterated.
     */
    private List<String> links = new ArrayList<>();

    public HowToPlay() {
    }

    public String getPlayDetail() {
        return playDetail;
    }

    public void setPlayDetail(String playDetail) {
        this.playDetail = playDetail;
    }

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }
}
