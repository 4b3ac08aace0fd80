package stubserver;

class TicketApi {

    static void seed(Db db) {
    }

    static void register(StubServer s) {
    }
}
