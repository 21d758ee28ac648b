package in.dortaren.dortaren.model;

/**
 * One sangam bid picked on the screen: the open and close Ank and the points on them.
 */
public class SelectSangamGame {
    private Ank open;
    private Ank close;
    private String point;

    public SelectSangamGame(Ank open, Ank close, String point) {
        this.open = open;
        this.close = close;
        this.point = point;
    }

    public Ank getOpen() {
        return open;
    }

    public Ank getClose() {
        return close;
    }

    public String getPoint() {
        return point;
    }
}
