package connection

/** The notification's text for each tunnel state. */
class StateLabels : HashMap<String, String>() {
    init {
        put("CONNECTING", "CONECTANDO...")
        put("CONNECTED", "VPN ESTABELECIDA")
        put("DISCONNECTED", "DESCONECTADO")
        put("AUTH_ERROR", "ERRO DE AUTENTICAÇÃO")
    }
}
