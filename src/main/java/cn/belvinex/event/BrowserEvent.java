package cn.belvinex.event;

/**
 * Asks the play screen to open the playing video in a browser.
 */
public class BrowserEvent {
}
