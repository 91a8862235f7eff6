package cn.belvinex.data.bean;

import java.util.List;

/**
 * A section of videos (banner, ad or plain grid).
 */
public class VideoItem {
    private String itemName;
    private String itemPic;
    /**
     * ad and banner are independent flags; nothing here stops both being true, so callers decide
     * which wins.
     */
    private boolean ad;
    private boolean banner;
    /**
     * Null when never set; check before iterating.
     */
    private List<VideoBean> vodList;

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

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public List<VideoBean> getVodList() {
        return vodList;
    }

    public void setVodList(List<VideoBean> vodList) {
        this.vodList = vodList;
    }
}
