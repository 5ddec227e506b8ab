package unnamed;

import calrarel.CalraRel;

/**
 * Reader loop for one connection: each frame is a command byte, a two-byte length and that many
 * body bytes.
 */
final class MessageReaderTask implements Runnable {

    private GameSocket connection;

    static {
        CalraRel.classLoaded("gq");
    }

    // Hàm khởi tạo, gán đối tượng ServerConnection để đọc dữ liệu
    MessageReaderTask(GameSocket connection) {
        this.connection = connection;
    }

    // Nhiệm vụ chính là đọc liên tục các gói tin từ server
    public final void run() {
        try {
            while (this.connection.isConnected()) {
                int len;
                // Đọc byte đầu tiên (thường là command ID)
                byte command = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    // Decrypt calls follow wire order: command, then the length high and low
                    // bytes, then the body.
                    command = GameSocket.decrypt(this.connection, command);
                }
                // Nếu đang mã hóa, đọc 2 byte tiếp theo là chiều dài gói
                if (this.connection.encrypted) {
                    // The length is big-endian: high 0x01 and low 0x2C give 300, at most 65535.
                    byte high = this.connection.input.readByte();
                    byte low = this.connection.input.readByte();
                    // Kết hợp 2 byte được giải mã lại thành chiều dài gói
                    len = (GameSocket.decrypt(this.connection, high) & 0xff) << 8
                            | GameSocket.decrypt(this.connection, low) & 0xff;
                } else {
                    len = this.connection.input.readUnsignedShort();
                }
                // Đọc nội dung gói theo chiều dài đã biết
                byte[] packetData = new byte[len];
                int bytesRead = 0;
                int totalRead = 0;
                // read returns -1 at end of stream, which ends this loop with totalRead short of
                // len.
                while (bytesRead != -1 && totalRead < len) {
                    if ((bytesRead = this.connection.input.read(packetData, totalRead, len - totalRead)) > 0) {
                        totalRead += bytesRead;
                    }
                }
                // Kết nối đóng giữa gói: bỏ gói dở
                if (totalRead < len) {
                    // A body cut short by a closed stream ends the reader without dispatching the
                    // partial packet.
                    break;
                }
                this.connection.bytesReceived += totalRead + 5;
                // Nếu đang mã hóa thì giải mã nội dung gói
                if (this.connection.encrypted) {
                    for (bytesRead = 0; bytesRead < packetData.length; bytesRead++) {
                        packetData[bytesRead] = GameSocket.decrypt(this.connection, packetData[bytesRead]);
                    }
                }
                // Tạo gói tin mới chứa lệnh và dữ liệu
                Message2 msg = new Message2(command, packetData);
                // Errors from one packet are printed and the loop goes on with the next frame.
                try {
                    // Nếu là lệnh thiết lập khóa mã hóa
                    if (msg.command == -27) {
                        // Byte đầu tiên chứa độ dài khóa
                        byte keyLen = msg.getStream().readByte();
                        // Tạo mảng chứa khóa mã hóa
                        this.connection.key = new byte[keyLen];
                        // Đọc từng byte khóa
                        for (len = 0; len < keyLen; len++) {
                            this.connection.key[len] = msg.getStream().readByte();
                        }
                        // Biến đổi khóa bằng phép XOR nối tiếp
                        for (len = 0; len < this.connection.key.length - 1; len++) {
                            // Each byte becomes the XOR of all bytes up to it, since the previous
                            // one is already transformed: 1, 2, 4 becomes 1, 3, 7.
                            this.connection.key[len + 1] = (byte) (this.connection.key[len + 1] ^ this.connection.key[len]);
                        }
                        // Đánh dấu kết nối giờ đã được mã hóa
                        this.connection.encrypted = true;
                        // Only frames after this one are decrypted; the key packet itself never
                        // reaches the listener.
                        continue;
                    }
                    // Đưa gói tin đọc được cho listener xử lý
                    connection.listener.handleCommand(msg);
                } catch (Exception ex) {
                    // Nếu có lỗi khi xử lý lệnh, in ra lỗi
                    ex.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            // Bỏ qua lỗi mất kết nối đột xuất
        }

        // Sau khi kết nối bị ngắt hoặc lỗi, xử lý dọn dẹp
        if (connection.connected) {
            // More than 500 ms since lastTime reports a disconnect, otherwise a failed connect.
            if (connection.listener != null) {
                // Tùy thời gian kể từ lastTime mà gọi hàm xử lý tương ứng
                if (System.currentTimeMillis() - connection.lastTime > 500L) {
                    connection.listener.network.onDisconnect();
                } else {
                    connection.listener.network.onConnectFailed();
                }
            }
            // Đóng socket còn hiệu lực nếu tồn tại
            if (GameSocket.getSocket(connection) != null) {
                GameSocket.disconnect(connection);
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gq");
    }

    public static void staticSuperCleaningRoutine() {}
}
