/*
 * Declares no methods, so code can only hold or test for an instance of this type.
 */
package appeng.proxy;

public interface IProxyCC
{

}
