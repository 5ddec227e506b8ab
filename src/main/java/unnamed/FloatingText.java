package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

// Lớp này tạo hiệu ứng chữ nổi lên (hoặc chữ bay theo một đường thẳng đến đích)
public final class FloatingText {

    private int x;
    private int y;
    private int endX;  // Tọa độ x đích nếu có di chuyển
    private int endY;  // Tọa độ y đích nếu có di chuyển
    private String text;  // Chuỗi văn bản cần hiển thị
    private int age; // Số tick đã tồn tại hiệu ứng
    private int distance; // Khoảng lệch dọc (hoặc khoảng cách đến đích nếu có di chuyển)
    private boolean moving; // Có di chuyển đến tọa độ đích không
    private int angle;  // Góc giữa điểm bắt đầu và đích để tính hướng di chuyển
    private int traveled; // Quãng đã bay
    private int steps; // Số lần đã chạm đích

    static {
        CalraRel.classLoaded("gs");
    }

    // Constructor: tạo hiệu ứng chữ chỉ di chuyển theo chiều dọc
    public FloatingText(int startX, int startY, String content, int offsetY) {
        this.moving = false;
        this.distance = offsetY;
        this.x = startX;
        this.y = startY;
        this.text = content;
        this.age = 0;
        this.moving = false;
    }

    // Constructor: tạo hiệu ứng chữ từ điểm đầu đến điểm đích
    public FloatingText(int startX, int startY, int targetX, int targetY, String content) {
        this.x = startX;
        this.y = startY;
        this.endX = targetX;
        this.endY = targetY;
        this.age = 0;
        this.text = content;
        // Tính khoảng cách
        this.distance = Log.distance(startX, startY, targetX, targetY);
        // Tính góc di chuyển
        this.angle = Log.toAngle(targetX - startX, -(targetY - startY));
        this.moving = true;
        this.steps = 0;
    }

    // Cập nhật mỗi frame
    public final void update() {
        // age grows by 2 per update in both modes; still text is removed once age passes 40, on
        // its 21st update.
        age += 2;
        if (!moving) {
            // Nếu không di chuyển đến đích
            if (age > 40) {
                // Xóa khỏi danh sách khi age vượt quá 40
                Game.effects.removeElement(this);
            }
            // Ở các tick chẵn thì dời tọa độ y một đoạn distance
            if (Game.frameCounter % 2 == 0) {
                // Removal does not return, so the removing update still falls through to this
                // move.
                y += distance;
            }
        } else {
            // Tính offset dựa trên góc và lượng thời gian
            int dx = age * Log.cos(Log.normalizeAngle(angle)) >> 10;
            int dy = -(age * Log.sin(Log.normalizeAngle(angle))) >> 10;
            // After n updates traveled is 2 + 4 + ... + 2n = n(n + 1); for a distance of 100 the
            // text snaps to the target on the 10th update (110).
            traveled += age;
            // Nếu đã bay tới đích
            if (traveled > distance) {
                x = endX;
                y = endY;
                // It then stays at the target and is removed on its 11th update there.
                steps++;
                if (steps > 10) {
                    // Nếu đã ở đích quá 10 lần cập nhật, xóa khỏi danh sách
                    Game.effects.removeElement(this);
                    return;
                }
            } else {
                // Đang bay thì dịch tọa độ
                x += dx;
                y += dy;
            }
        }
    }

    // Vẽ chuỗi lên màn hình tại vị trí hiện tại
    public final void paint(Graphics g) {
        Fonts.yellowFont.drawString(g, this.text, this.x, this.y, 2);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gs");
    }

    public static void staticSuperCleaningRoutine() {}
}
