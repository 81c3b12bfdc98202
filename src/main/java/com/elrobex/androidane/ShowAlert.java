/*
 * Shows a native alert dialog built from three string arguments (message, title and
 * comma-separated button labels). The pressed button's label is sent to AIR as a status event with
 * level "alertClosed". The function always returns null.
 */
package com.elrobex.androidane;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowAlert implements FREFunction{
	
	/**
	 * Shared with the click listeners and replaced on each call, so a dialog that is still open
	 * reports the labels of the latest call.
	 */
	String[] buttonList = null;
	FREContext localContext = null;


	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		String message;
		String title;
		String buttons;
		localContext = context;

		try 
		{
			message = args[0].getAsString();
			title = args[1].getAsString();
			buttons = args[2].getAsString();
			// "OK,Cancel" gives a positive OK button and a negative Cancel button; labels after
			// the second are ignored, and a string with no comma gives a single button.
			buttonList = buttons.split(",");
			AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(buttonList[0],new DialogInterface.OnClickListener() 
			{  
			public void onClick(DialogInterface dialog, int which) 
			{  
				localContext.dispatchStatusEventAsync(buttonList[0], "alertClosed");
			}  
			});  
			
			if(buttonList.length > 1)
			{
				builder.setNegativeButton(buttonList[1],new DialogInterface.OnClickListener() 
				{  
				 public void onClick(DialogInterface dialog, int which) 
				 {  
				localContext.dispatchStatusEventAsync(buttonList[1], "alertClosed");   
				 }  
				});  
			}
		
			builder.show();  
		} 
		catch (Exception e)
		{
			// Any failure, such as fewer than three arguments, is reported with level "ShowAlert",
			// and no dialog is shown.
			localContext.dispatchStatusEventAsync(e.getMessage(), "ShowAlert");
		}
		return null;
	}

}
