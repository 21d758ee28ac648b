/*
 * Plain value holder set once in its constructor. It has no setters and no no-arg constructor, so
 * it is built in code rather than parsed from JSON.
 */
package in.dortaren.dortaren.model;

/**
 * One single/double pana bid shown in the review list.
 */
public class SelectedSingleDoublePanaGame {
    private int index;
    private String open;
    private String close;
    private String point;
    private String singleNumberId;

    public SelectedSingleDoublePanaGame(int index, String open, String close, String point, String singleNumberId) {
        this.index = index;
        this.open = open;
        this.close = close;
        this.point = point;
        this.singleNumberId = singleNumberId;
    }

    public String getOpen() {
        return open;
    }

    public String getPoint() {
        return point;
    }
}
