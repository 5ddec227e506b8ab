package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

// Lớp này chịu trách nhiệm hiển thị màn hình chọn icon emoticon
public final class EmoticonPicker extends BaseScreen2 {
	private static EmoticonPicker instance; // Biến static để lưu instance duy nhất của lớp (singleton)
	public static ImageStrip strip;         // Chuỗi ảnh chứa các icon emoticon
	public static Image[] images;           // Mảng chứa các ảnh icon riêng lẻ
	
	BaseScreen2 screenBehind;                    // Màn hình nền đằng sau (để hiển thị chung)
	/**
	 * Static, so the last choice survives closing and reopening the picker.
	 */
	private static int selected           = 0;  // Index icon đang được chọn
	/**
	 * count and iconSize make a 5-column grid: 25 icons fill 5 rows of 20 px cells, a 100 px
	 * square.
	 */
	private static int count                = 25; // Tổng số lượng icon hiện có
	private static int iconSize = 20; // Kích thước mỗi ô chứa icon trên màn hình

	// Hàm getter để lấy index icon đang chọn
	static int getSelected() {
		return selected;
	}

	// Singleton pattern: đảm bảo chỉ tạo một instance duy nhất của EmoticonPicker
	public static EmoticonPicker getInstance() {
		if (instance == null) {
			instance = new EmoticonPicker();
		}
		return instance;
	}

	// Thiết lập màn hình nền để hiển thị cùng EmoticonPicker
	public final void showOver(BaseScreen2 screen) {
		// Must run before update or paint, which both use screenBehind without a null check.
		this.screenBehind = screen;
		super.onShow();
	}

	// Khởi tạo EmoticonPicker, thiết lập các lệnh mặc định (select, đóng)
	public EmoticonPicker() {
		// The same SelectAction goes into rightCommand in both layouts, even unlabelled, because a
		// second tap on an icon runs rightCommand's task.
		SelectAction action = new SelectAction(this); // Tạo action cho lệnh "Chọn"
		if (Game.swapSoftKeys) {
			// Gán lệnh Chọn cho rightCommand, bỏ trống leftCommand
			this.rightCommand = new TaskEntry("Chọn", action);
			this.leftCommand = null;
		} else {
			// Gán Chọn vào leftCommand, rightCommand không có nhãn
			this.rightCommand = new TaskEntry("", action);
			this.leftCommand = new TaskEntry("Chọn", action);
		}
		// Lệnh ở giữa dùng để đóng EmoticonPicker
		this.centerCommand = new TaskEntry("Đóng", new ConfirmAction(this));
	}

	// Cập nhật nội dung mỗi frame (luôn gọi update của màn hình nền)
	public final void update() {
		this.screenBehind.update();
	}

	// Xử lý phím và cảm ứng người dùng trên màn hình chọn emoticon
	public final void handleInput() {
		if (Game.pointerPressed) { // Nếu phát hiện thao tác nhấn/chạm
			// The touch area is 5 * iconSize square with its top at screenHeight - 8 - 6 *
			// iconSize, e.g. 320 - 8 - 120 = 192.
			if (Game.hitTest(0, Game.screenHeight - 8 - 6 * iconSize,
			         5 * iconSize,
					 5 * iconSize)) {
				// Nếu chọn vào vùng emoticon, xác định index icon dựa trên tọa độ chạm
				int row = Game.pointerRow(Game.screenHeight - 8 - 6 * iconSize, iconSize);
				int col = Game.pointerColumn(0, iconSize);
				// Row-major index: row 2, column 3 gives 13.
				int index = row * 5 + col;
				// A first tap only moves the highlight; tapping the highlighted icon again
				// confirms it.
				if (selected == index) {
					// Nếu chọn đúng icon hiện tại thì thực hiện action "Chọn"
					this.rightCommand.task.execute();
				}
				selected = index;
			} else {
				// Nếu chạm ngoài vùng icon thì thực hiện action "Đóng"
				this.centerCommand.task.execute();
			}
		}

		// Điều khiển bàn phím/phím hướng lên xuống trái phải để chọn icon
		if (Game.keys[2]) { // Phím hướng lên
			// Up and down clamp to the first or last icon; left and right wrap between 0 and count
			// - 1.
			selected -= 5;
			if (selected < 0) {
				selected = 0;
			}
			// Only one direction is handled per call, and its flag is cleared once used.
			Game.keys[2] = false;
		} else if (Game.keys[4]) { // Phím hướng trái
			selected--;
			if (selected < 0) {
				selected = count - 1;
			}
			Game.keys[4] = false;
		} else if (Game.keys[6]) { // Phím hướng phải
			selected++;
			if (selected > count - 1) {
				selected = 0;
			}
			Game.keys[6] = false;
		} else if (Game.keys[8]) { // Phím hướng xuống
			selected += 5;
			if (selected > count - 1) {
				selected = count - 1;
			}
			Game.keys[8] = false;
		}
		
		// Gọi xử lý input chung của lớp BaseScreen2
		super.handleInput();
	}

	// Vẽ màn hình chọn emoticon
	public final void paint(Graphics g) {
		// Vẽ nền màn hình gốc trước
		this.screenBehind.paint(g);
		
		// Vẽ nền màu cho vùng chọn icon
		g.setColor(14279153);
		// The outer border sits 4 px above the touch area and is 2 px larger on each side than the
		// inner panel drawn next.
		g.fillRect(0, Game.screenHeight - 12 - 6 * iconSize,
		         5 * iconSize + 8,
		          5 * iconSize + 7);
		
		// Vẽ phần nền bên trong vùng icon
		g.setColor(4682453);
		g.fillRect(2, Game.screenHeight - 10 - 6 * iconSize,
		         5 * iconSize + 4,
		 		5 * iconSize + 3);
		
		// Dời gốc tọa độ vào vùng chọn icon
		g.translate(3, Game.screenHeight - 9 - 6 * iconSize);
		// The highlight is iconSize + 1 square at the selected cell; icons are drawn 2 px inside
		// each cell.
		g.setColor(14526993);
		int selectedCol = selected % 5;
		int selectedRow = selected / 5;
		// Vẽ hình vuông đánh dấu icon đang được chọn
		g.fillRect(selectedCol * iconSize, selectedRow * iconSize,
				iconSize + 1, iconSize + 1);
		
		// Vẽ các frame emoticon lên màn hình theo vị trí
		for (int i = 0; i < count; i++) {
			strip.drawFrame(i, 2 + i % 5 * iconSize, 2 + i / 5 * iconSize, 0, g);
		}
		
		// Gọi vẽ phần giao diện chung của lớp cha
		super.paint(g);
	}

	// Static block dùng để load tài nguyên hình ảnh của emoticon
	static {
		CalraRel.classLoaded("hj");
		selected = 0;
		count               = 25;
		iconSize = 20;
		ResourceLoader.loadResource("/icon");
		// Load chuỗi ảnh chứa nhiều icon (strip)
		strip = new ImageStrip(ResourceLoader.loadImage("emoticon"), 18, 18);
		// Load từng icon để hiển thị riêng lẻ
		images = new Image[10];
		images[0] = ResourceLoader.loadImage("1");
		images[1] = ResourceLoader.loadImage("2");
		images[2] = ResourceLoader.loadImage("3");
		images[3] = ResourceLoader.loadImage("4");
		images[4] = ResourceLoader.loadImage("5");
		images[5] = ResourceLoader.loadImage("6");
		images[6] = ResourceLoader.loadImage("7");
		images[7] = ResourceLoader.loadImage("8");
		images[8] = ResourceLoader.loadImage("9");
		images[9] = ResourceLoader.loadImage("10");
		// ResourceLoader.bundle is cleared only after the strip and all ten images have been
		// loaded from "/icon".
		ResourceLoader.bundle = null;
	}

	/**
	 * Repeats the static initializer so the class can be set up again after
	 * staticSuperCleaningRoutine; keep both in step.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("hj");
		selected = 0;
		count = 25;
		iconSize = 20;
		ResourceLoader.loadResource("/icon");
		strip = new ImageStrip(ResourceLoader.loadImage("emoticon"), 18, 18);
		images = new Image[10];
		images[0] = ResourceLoader.loadImage("1");
		images[1] = ResourceLoader.loadImage("2");
		images[2] = ResourceLoader.loadImage("3");
		images[3] = ResourceLoader.loadImage("4");
		images[4] = ResourceLoader.loadImage("5");
		images[5] = ResourceLoader.loadImage("6");
		images[6] = ResourceLoader.loadImage("7");
		images[7] = ResourceLoader.loadImage("8");
		images[8] = ResourceLoader.loadImage("9");
		images[9] = ResourceLoader.loadImage("10");
		ResourceLoader.bundle = null;
	}

	/**
	 * Leaves count and iconSize at 0, so the grid is empty until staticClinitSuperClone runs
	 * again.
	 */
	public static void staticSuperCleaningRoutine() {
		instance = null;
		strip = null;
		images = null;
		selected = 0;
		count = 0;
		iconSize = 0;
	}
}
