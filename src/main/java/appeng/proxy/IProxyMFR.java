/*
 * Declares no methods; ProxyMFR implements it and only checks that MineFactory Reloaded is loaded.
 */
package appeng.proxy;

public interface IProxyMFR
{

}
