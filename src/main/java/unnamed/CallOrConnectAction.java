/*
 * With a support number set, asks the platform to dial it. Otherwise it starts or reuses the
 * network connection and sends a platform request with code 5.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.CalraRel;

final class CallOrConnectAction implements Action2 {	

	static {
		CalraRel.classLoaded("sx");
	}

	CallOrConnectAction(LoginScreen2 loginScreen) {
		screen = loginScreen;
	}
	
	
	public final void execute() {
		
		if (!screen.supportNumber.equals("")) { 
			try
			{
				GameMidlet2.instance.platformRequest(new StringBuffer("tel:").append(screen.supportNumber).toString());
			}catch( ConnectionNotFoundException e )
			{
				e.printStackTrace();
			}
		} else {	
			
			if (!NetworkClient.getInstance().isConnected()) {
				va.showCancelMessage("Đang kết nối");
				va.connect();				
			} else {
				va.showWaiting();
			}		
					
			// Sent in both branches, even right after connect() was only started because there was
			// no connection.
			ServerSender.getInstance().sendPlatformRequest((byte) 5, null);
		}
	
	}

	private LoginScreen2 screen;
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sx");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
