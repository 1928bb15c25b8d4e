/*
 * Declares no methods; ProxyFactorization implements it and only checks that Factorization is
 * loaded.
 */
package appeng.proxy;

public interface IProxyFactorization
{

}
