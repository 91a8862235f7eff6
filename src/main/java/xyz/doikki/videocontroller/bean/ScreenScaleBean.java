package xyz.doikki.videocontroller.bean;

/**
 * One row of the screen-scale list: its label and the VideoView scale type it picks.
 */
public class ScreenScaleBean {

    private String name;
    /**
     * Compared as its decimal string with the value stored under "scale".
     */
    private int scale;

    public ScreenScaleBean(String name, int scale) {
        this.name = name;
        this.scale = scale;
    }

    public String getName() {
        return name;
    }

    public int getScale() {
        return scale;
    }
}
