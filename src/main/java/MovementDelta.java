/**
 * Holds one movement step: a BoundingBox named direction, horizontal and vertical amounts, and the
 * X and Z deltas. All are set by the constructor and read through getters, though the fields also
 * stay public and writable.
 */
public class MovementDelta {
    public BoundingBox direction;
    public double horizontal, vertical, dx, dz;

    public BoundingBox getDirection() {
        return direction;
    }

    public double getHorizontal() {
        return horizontal;
    }

    public double getVertical() {
        return vertical;
    }

    public double getDx() {
        return dx;
    }

    public double getDz() {
        return dz;
    }

    public MovementDelta(BoundingBox direction, double horizontal, double vertical, double dx, double dz) {
        this.direction = direction;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.dx = dx;
        this.dz = dz;
    }
}
