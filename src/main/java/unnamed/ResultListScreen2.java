/*
 * Paints an end-of-game result list. Each entry in items gets an avatar image when one is
 * available, the name with an outcome word, and a line of level and money changes. The OK button
 * runs a DismissAction, and items must be set before paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class ResultListScreen2 extends SoftKeyScreen {

	public Vector items;

	static {
		CalraRel.classLoaded("sr");
	}

	public ResultListScreen2() {
		centerButton = new Message3("OK", new DismissAction(this));
	}

	public final void paint(Graphics graphics) {

		va.background.drawBanner(graphics, 80);

		int y = va.screenHeight - 110;

		for (int i = 0; i < items.size(); i++) {

			vd result = (vd) items.elementAt(i);

			// kind is forced to 1 before each lookup; when no image is returned, the row is drawn
			// without one.
			result.avatar.kind = 1;

			Image image;

			if ((image = PendingQueue.getInstance().getImage(result.avatar)) != null) {
				graphics.drawImage(image, 12, y, 0);
			}

			String name = result.name;	

			// Status 0, −1 and 1 add the draw, loss and win words; any other value leaves the name
			// bare.
			if (result.status == 0) {
				name = new StringBuffer(String.valueOf(name)).append(": Hòa").toString();
			} else 
				if (result.status == -1) {
				name = new StringBuffer(String.valueOf(name)).append(": Thua").toString();
			} else
			if (result.status == 1) {
				name = new StringBuffer(String.valueOf(name)).append(": Thắng").toString();
			}
	
		
			FontRenderer.instance.drawString(graphics, name, 2 * 20, y + 3, 0);
			
			String content = null;
			
			// Shown when either levelPoints or moneyChange is non-zero, though the text uses
			// levelPercent. For percent −3 and money 200 it gives "Cấp:-3%   Tiền:+200", then
			// Config.coinName and a period.
			if (result.levelPoints != 0 || result.moneyChange != 0) {							
				content = "Cấp:";				
				if (result.levelPercent >= 0) {
					content = new StringBuffer(String.valueOf(content)).append("+").append(result.levelPercent).toString();
				} else {
					content = new StringBuffer(String.valueOf(content)).append(result.levelPercent).toString();
				}
				content = new StringBuffer(String.valueOf(content)).append("%   Tiền:").toString();	
				if (result.moneyChange >= 0) {
					content = new StringBuffer(String.valueOf(content)).append("+").append(result.moneyChange).toString();
				} else {
					content = new StringBuffer(String.valueOf(content)).append(result.moneyChange).toString();
				}
				content = new StringBuffer(String.valueOf(content)).append(Config.coinName).append(".").toString();
			}
			else
			{
				content = "Tiền, cấp không đổi";
			}
			FontRenderer.instance.drawString(graphics, content, 2 * 20, y + 20, 0);
	
		 	// Rows are 40 pixels apart starting 110 above the bottom, so three rows start at 110,
		 	// 70 and 30 above it.
		 	y += 40;		
			
		}
		

		super.paint(graphics);

	}

	public final void handleInput() {
		super.handleInput();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sr");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
