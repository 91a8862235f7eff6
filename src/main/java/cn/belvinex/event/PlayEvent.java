package cn.belvinex.event;

import cn.belvinex.data.bean.play.ResNumberBean;

/**
 * An episode or source was picked.
 */
public class PlayEvent {
    private ResNumberBean numberBean;
    /**
     * The position of the pick in its list, kept beside the bean itself.
     */
    private int index;

    public PlayEvent(ResNumberBean numberBean, int index) {
        this.numberBean = numberBean;
        this.index = index;
    }

    public ResNumberBean getNumberBean() {
        return numberBean;
    }

    public int getIndex() {
        return index;
    }
}
