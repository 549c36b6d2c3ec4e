// Stand-in for the game's script, served from assets.
var role = {role_id: "1", role_name: "hero", role_level: "1", server_id: "1", server_name: "s1"};

function order() {
	return {price: 6, order_id: "order" + Date.now(), role_id: role.role_id, role_name: role.role_name,
		role_level: role.role_level, server_id: role.server_id, server_name: role.server_name};
}

function onSdkEvent(code, extra) {
	document.getElementById("events").textContent += code + " " + JSON.stringify(extra) + "\n";
}

function onBackPressed() {
	ZenvoZaSDK.exit(JSON.stringify(role));
}
