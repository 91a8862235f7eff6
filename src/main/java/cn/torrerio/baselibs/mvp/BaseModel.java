package cn.torrerio.baselibs.mvp;

/**
 * Base of the models; each one forwards to the HTTP services.
 */
public abstract class BaseModel implements IModel {
}
