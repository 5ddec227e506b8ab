package unnamed;

import calrarel.CalraRel;

final class MessageReaderTask implements Runnable {

    private GameSocket connection;

    static {
        CalraRel.classLoaded("gq");
    }

    // Hàm khởi tạo, gán đối tượng ServerConnection để đọc dữ liệu
    MessageReaderTask(GameSocket conn) {
        this.connection = conn;
    }

    // Nhiệm vụ chính là đọc liên tục các gói tin từ server
    public final void run() {
        try {
            while (this.connection.isConnected()) {
                MessageReaderTask reader = this;
                int len;
                // Đọc byte đầu tiên (thường là command ID)
                byte command = reader.connection.input.readByte();
                if (reader.connection.encrypted) {
                    command = GameSocket.decrypt(reader.connection, command);
                }
                // Nếu đang mã hóa, đọc 2 byte tiếp theo là chiều dài gói
                if (reader.connection.encrypted) {
                    byte len1 = reader.connection.input.readByte();
                    byte len2 = reader.connection.input.readByte();
                    // Kết hợp 2 byte được giải mã lại thành chiều dài gói
                    len = (GameSocket.decrypt(reader.connection, len1) & 0xff) << 8
                            | GameSocket.decrypt(reader.connection, len2) & 0xff;
                } else {
                    len = reader.connection.input.readUnsignedShort();
                }
                // Đọc nội dung gói theo chiều dài đã biết
                byte[] packetData = new byte[len];
                int bytesRead = 0;
                int totalRead = 0;
                while (bytesRead != -1 && totalRead < len) {
                    if ((bytesRead = reader.connection.input.read(packetData, totalRead, len - totalRead)) > 0) {
                        totalRead += bytesRead;
                    }
                }
                // Kết nối đóng giữa gói: bỏ gói dở
                if (totalRead < len) {
                    break;
                }
                reader.connection.bytesReceived += totalRead + 5;
                // Nếu đang mã hóa thì giải mã nội dung gói
                if (reader.connection.encrypted) {
                    for (bytesRead = 0; bytesRead < packetData.length; bytesRead++) {
                        packetData[bytesRead] = GameSocket.decrypt(reader.connection, packetData[bytesRead]);
                    }
                }
                // Tạo gói tin mới chứa lệnh và dữ liệu
                Message2 msg = new Message2(command, packetData);
                try {
                    // Nếu là lệnh thiết lập khóa mã hóa
                    if (msg.command == -27) {
                        Message2 keyMsg = msg;
                        reader = this;
                        // Byte đầu tiên chứa độ dài khóa
                        byte keyLen = keyMsg.getStream().readByte();
                        // Tạo mảng chứa khóa mã hóa
                        reader.connection.key = new byte[keyLen];
                        // Đọc từng byte khóa
                        for (len = 0; len < keyLen; len++) {
                            reader.connection.key[len] = keyMsg.getStream().readByte();
                        }
                        // Biến đổi khóa bằng phép XOR nối tiếp
                        for (len = 0; len < reader.connection.key.length - 1; len++) {
                            reader.connection.key[len + 1] = (byte) (reader.connection.key[len + 1] ^ reader.connection.key[len]);
                        }
                        // Đánh dấu kết nối giờ đã được mã hóa
                        reader.connection.encrypted = true;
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
            if (connection.listener != null) {
                // Tùy thời gian kể từ lastTime mà gọi hàm xử lý tương ứng
                if (System.currentTimeMillis() - connection.lastTime > 500L) {
                    connection.listener.network.onDisconnect();
                } else {
                    connection.listener.network.connectToServer();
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
