package stubserver;

class CircleApi {

    static void seed(Db db) {
    }

    static void register(StubServer s) {
    }
}
