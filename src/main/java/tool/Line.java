/*
 * Mutable segment from (x1,y1) to (x2,y2) that Drop moves in place each frame, with equality over
 * all four coordinates and a readable toString.
 */
package tool;

public class Line {
    // 线的起点(x1,y1),终点(x2,y2)
    public int x1, y1, x2, y2;

    public Line() {
    }

    public Line(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Overwrites all four fields in one call; Drop uses it to move both ends down together.
     */
    public void set(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Line
                && x1 == ((Line) obj).x1 && y1 == ((Line) obj).y1
                && x2 == ((Line) obj).x2 && y2 == ((Line) obj).y2;
    }

    @Override
    public String toString() {
        return "Line(" + x1 + ", " + y1 + ", " + x2 + ", " + y2 + ")";
    }
}
