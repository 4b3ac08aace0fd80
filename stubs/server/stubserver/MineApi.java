package stubserver;

class MineApi {

    static void seed(Db db) {
    }

    static void register(StubServer s) {
    }
}
