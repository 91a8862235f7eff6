package cn.torrerio.baselibs.mvp;

/**
 * The data side of a screen.
 */
public interface IModel {
}
