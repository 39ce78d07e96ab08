/*
 * Mutable pair of strings, interip and outerip, with accessors that store and return them
 * unchecked.
 */
package com.huawei.mediaaux.data;

public class serverip {
	public String  interip;
	public String  outerip;
    
	public void SetInterIp(String iip)
	{
		this.interip = iip;
	}
	
	public void SetOuterIp(String oip)
	{
		this.outerip = oip;
	}
	
	public String getInterIp()
	{
		return this.interip;
	}
	
	public String getOuterIp(){
		return this.outerip;
	}
}
