/*
 * Plain mutable holder for one engine, session and config handle.
 */
package unnamed;

public final class ComponentHolder {

    public EngineHandle engine;

    public SessionHandle session;

    public ConfigHandle config;

}
