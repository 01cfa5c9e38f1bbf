/*
 * An empty class with no fields or methods.
 */
package com.welbedor.xbwawa;

public class WBShareActivity
{
}
