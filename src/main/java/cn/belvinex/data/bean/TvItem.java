package cn.belvinex.data.bean;

import java.util.List;

/**
 * A section of TV channels; num is the column count (0 = default).
 */
public class TvItem {
    private String itemName;
    private String itemPic;
    /**
     * Primitive, so it is false when absent.
     */
    private boolean ad;
    /**
     * Primitive, so a missing value reads as 0, the default-column case.
     */
    private int num;
    /**
     * Null when never set; check before iterating.
     */
    private List<TvBean> tvList;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<TvBean> getTvList() {
        return tvList;
    }

    public void setTvList(List<TvBean> tvList) {
        this.tvList = tvList;
    }
}
