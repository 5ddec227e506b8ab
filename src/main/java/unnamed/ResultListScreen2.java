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

		int k = va.screenHeight - 110;

		for (int i = 0; i < items.size(); i++) {

			vd data = (vd) items.elementAt(i);

			data.inventory.col = 1;

			Image image;

			if ((image = PendingQueue.getInstance().getImage(data.inventory)) != null) {
				graphics.drawImage(image, 12, k, 0);
			}

			String name = data.name;	

			if (data.status == 0) {
				name = new StringBuffer(String.valueOf(name)).append(": Hòa").toString();
			} else 
				if (data.status == -1) {
				name = new StringBuffer(String.valueOf(name)).append(": Thua").toString();
			} else
			if (data.status == 1) {
				name = new StringBuffer(String.valueOf(name)).append(": Thắng").toString();
			}
	
		
			FontRenderer.instance.drawString(graphics, name, 2 * 20, k + 3, 0);
			
			String content = null;
			
			if (data.level != 0 || data.lives != 0) {							
				content = "Cấp:";				
				if (data.flags >= 0) {
					content = new StringBuffer(String.valueOf(content)).append("+").append(data.flags).toString();
				} else {
					content = new StringBuffer(String.valueOf(content)).append(data.flags).toString();
				}
				content = new StringBuffer(String.valueOf(content)).append("%   Tiền:").toString();	
				if (data.lives >= 0) {
					content = new StringBuffer(String.valueOf(content)).append("+").append(data.lives).toString();
				} else {
					content = new StringBuffer(String.valueOf(content)).append(data.lives).toString();
				}
				content = new StringBuffer(String.valueOf(content)).append(Config.coinName).append(".").toString();
			}
			else
			{
				content = "Tiền, cấp không đổi";
			}
			FontRenderer.instance.drawString(graphics, content, 2 * 20, k + 20, 0);
	
		 	k += 40;		
			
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
