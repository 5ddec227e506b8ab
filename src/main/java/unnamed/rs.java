/*
 * Floating text drawn with the shadow font and updated once per frame. The four-argument form
 * drifts vertically by a fixed step and removes itself from va.timers after a set number of
 * updates. The five-argument form travels from a start point toward an end point with growing
 * speed, then rests there for a while before removing itself.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class rs {
	private String text;
	private int x;
	private int y;
	private int endX;
	private int endY;
	private int age;
	private int duration;
	private int elapsed;
	private boolean animated = false;
	private int angle;
	private int bounces;
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rs");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	public rs(int x, int y, String text, int stepY) {
		// In this form duration is the vertical step added on every even frame.
		this.duration = stepY;
		this.x = x;
		this.y = y;
		this.text = text;
		this.age = 0;
		this.animated = false;
	}

	public rs(int x, int y, int endX, int endY, String text) {
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		this.age = 0;
		this.text = text;

		this.duration = GameUtil.distance(x, y, endX, endY);
		this.angle = GameUtil.atan2(endX - x, -(endY - y));
		this.animated = true;
		this.bounces = 0;
	}

	public final void update() {
		this.age += 2;
		if (!animated) {
			// age grows by 2 per update, so removal happens on the 21st update, when age reaches
			// 42.
			if (this.age > 40) {
				va.timers.removeElement(this);
			}
			if (va.frameCounter % 2 == 0) {
				this.y += this.duration;				
			}
		} else {
			int angle = GameUtil.normalizeAngle(this.angle);
			// fixed-point step along the angle (scaled by 1024)
			int deltaX = this.age * GameUtil.cos(angle) >> 10;
			int deltaY = -(this.age * GameUtil.sin(angle)) >> 10;
			this.elapsed += this.age;
			
			// elapsed sums the growing step lengths, 2 + 4 + ... + 2n = n(n+1) after n updates, so
			// for a distance of 100 the text snaps to the end on the 10th update.
			if (this.elapsed > this.duration) {
				this.x = this.endX;
				this.y = this.endY;
				this.bounces++;
				// The text is removed on the 11th update that finds it at the end, counting the
				// one in which it arrived.
				if (this.bounces > 10) {
					va.timers.removeElement(this);             
				}
			} else {
				this.x += deltaX;
				this.y += deltaY;
			}
		}
	}

	public final void paint(Graphics g) {
		FontRenderer.shadowFont.drawString(g, this.text, this.x, this.y, 2);
	}
}
