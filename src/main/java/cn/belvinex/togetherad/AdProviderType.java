package cn.belvinex.togetherad;

/**
 * The ad networks, each with the key its weights and slot ids go under.
 */
public enum AdProviderType {
    /**
     * getType gives these lower-case keys, not the enum names.
     */
    CSJ("csj"), GDT("gdt"), KS("ks");

    private final String type;

    AdProviderType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
