// The map pages' one script: every page (one per map type) includes it. It keeps what the app hands over
// (vehicles, tracks, custom markers, options) in plain objects and shows them as positioned markers in a div,
// without tiles or any fetch; it answers the app's calls and calls back through window.android.
var map = {lng: 104.80982, lat: 37.939837, zoom: 5, loaded: false, selected: null,
    vehicles: {}, tracks: {}, markers: {}, options: {label: true}};

function param(name) {
    var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
    return m ? decodeURIComponent(m[1]) : null;
}

window.onload = function () {
    map.lng = parseFloat(param('jingDu') || map.lng);
    map.lat = parseFloat(param('weiDu') || map.lat);
    map.zoom = parseInt(param('zoom') || map.zoom, 10);
    map.div = document.createElement('div');
    map.div.style.cssText = 'position:absolute;left:0;top:0;right:0;bottom:0;overflow:hidden;background:#eef;font:12px sans-serif';
    document.body.appendChild(map.div);
    map.loaded = true;
    if (window.android) android.setLoadMapSuc();
    draw();
};

// ---- what the app asks with evaluateJavascript ----

function isLoadMapSuc() {
    return map.loaded;
}

// the centre in millionths of a degree, x the longitude and y the latitude
function getCenter() {
    return {x: Math.round(map.lng * 1e6), y: Math.round(map.lat * 1e6), zoom: map.zoom};
}

// ---- vehicles ----

function vehicle(id) {
    return map.vehicles[id] || (map.vehicles[id] = {id: id, name: id, icon: 0, dir: 0, text: ''});
}

function move(id, lng, lat, dir, icon, text) {
    var v = vehicle(id);
    v.lng = parseFloat(lng);
    v.lat = parseFloat(lat);
    if (dir >= 0) v.dir = dir;
    if (icon !== '') v.icon = icon;
    v.text = text;
    return v;
}

function initInsertVehicle(id) { vehicle(id); }
function initSetVehiName(id, name) { vehicle(id).name = name; }
function initSetVehiIcon(id, icon) { vehicle(id).icon = icon; }
function initUpdateVehicle(id, lng, lat, dir, icon, text) { move(id, lng, lat, dir, icon, text); }
function batchInsertVehicle() { draw(); }
function batchUpdateVehicle() { draw(); }
function freshVehicleMap() { draw(); }

function insertVehicle(id) { vehicle(id); draw(); }
function setVehiName(id, name) { vehicle(id).name = name; draw(); }
function setVehiIcon(id, icon) { vehicle(id).icon = icon; draw(); }
function setVehiMenu(id, index, name) { vehicle(id).menu = {index: index, name: name}; draw(); }

// (id, lng, lat, direction, state icon, speed, GPS time, ..., status): the texts after the icon are shown
function updateVehicle(id, lng, lat, dir, icon) {
    move(id, lng, lat, dir, icon, [].slice.call(arguments, 5).join(' '));
    draw();
}

function updateVehicleInfo(id, lng, lat, dir, icon) {
    move(id, lng, lat, dir, icon, [].slice.call(arguments, 5).join(' '));
    draw();
}

function deleteVehicle(id) {
    delete map.vehicles[id];
    draw();
}

function deleteAllVehicle() {
    map.vehicles = {};
    draw();
}

function centreOn(place) {
    if (place && !isNaN(place.lng)) {
        map.lng = place.lng;
        map.lat = place.lat;
    }
}

function selectVehicleEx(id, select, centre) {
    map.selected = select ? id : null;
    if (centre !== false) centreOn(map.vehicles[id]);
    draw();
}

function setCenter(id, name, icon) {
    if (name) vehicle(id).name = name;
    map.selected = id;
    centreOn(map.vehicles[id]);
    draw();
}

// ---- map options ----

function option(name) {
    return function (value, level) {
        map.options[name] = value;
        if (level !== undefined) map.options.clusterLevel = level;
        draw();
    };
}

var setMapType = option('type');
var setEnable3DMap = option('threeD');
var setEnableSatelliteActive = option('satellite');
var setEnableLabel = option('label');
var setEnableScale = option('scale');
var setEnableZoom = option('zoom');
var setEnableRoadActive = option('traffic');
var switchTrafficControl = option('traffic');
var setEnableCluster = option('cluster');
var setPlateOption = function (json) { option('plate')(JSON.parse(json)); };
function openMarkCluster() { setEnableCluster(true); }
function closeMarkCluster() { setEnableCluster(false); }

// ---- custom markers (points, areas, lines): lng/lat may list several comma-separated points ----

function insertMarker(id) { map.markers[id] = {id: id}; }

function updateMarker(id, type, name, lng, lat, icon, color, unused, radius) {
    var m = map.markers[id] || (map.markers[id] = {id: id});
    m.name = name;
    m.color = color;
    m.lng = parseFloat(String(lng).split(',')[0]);
    m.lat = parseFloat(String(lat).split(',')[0]);
    draw();
}

function selectMarker(id) {
    centreOn(map.markers[id]);
    draw();
}

function deleteMarker(id) {
    delete map.markers[id];
    draw();
}

// ---- tracks ----

function trackInsertTrack(id) { map.tracks[id] = {points: [], color: '#0000FF'}; }

function trackPushPoint(id, lng, lat) {
    map.tracks[id].points.push({lng: parseFloat(lng), lat: parseFloat(lat)});
}

function trackDrawPoint(id) {
    var points = map.tracks[id].points;
    centreOn(points[points.length - 1]);
    draw();
}

function trackDrawPointEx(id, color) {
    map.tracks[id].color = color;
    draw();
}

function trackDeleteTrack(id) {
    delete map.tracks[id];
    draw();
}

// ---- showing: a plain projection around the centre, 256 * 2^zoom pixels for 360 degrees ----

function put(place, text, style) {
    var scale = 256 * Math.pow(2, map.zoom) / 360, el = document.createElement('div');
    el.style.cssText = 'position:absolute;white-space:nowrap;' + style;
    el.style.left = Math.round(map.div.clientWidth / 2 + (place.lng - map.lng) * scale) + 'px';
    el.style.top = Math.round(map.div.clientHeight / 2 - (place.lat - map.lat) * scale) + 'px';
    el.textContent = text;
    map.div.appendChild(el);
    return el;
}

function draw() {
    if (!map.div) return;
    map.div.innerHTML = '';
    var id, i;
    for (id in map.tracks) {
        var t = map.tracks[id];
        for (i = 0; i < t.points.length; i++) put(t.points[i], '', 'width:4px;height:4px;background:' + t.color);
    }
    for (id in map.markers) {
        var m = map.markers[id];
        if (!isNaN(m.lng)) put(m, m.name, 'color:' + (m.color || '#333'));
    }
    for (id in map.vehicles) {
        var v = map.vehicles[id];
        if (isNaN(v.lng)) continue;
        var el = put(v, (map.options.label !== false ? v.name + ' ' : '') + v.text,
            'padding:2px;border:1px solid #06c;background:' + (map.selected === id ? '#ffc' : '#fff'));
        el.onclick = click(v);
        if (v.menu && map.selected === id) {
            var item = document.createElement('span');
            item.textContent = ' [' + v.menu.name + ']';
            item.onclick = menu(v);
            el.appendChild(item);
        }
    }
}

// tapping a vehicle selects it and tells the app; its menu entry is told apart
function click(v) {
    return function () {
        map.selected = v.id;
        if (window.android) android.OnClickDevInfo(v.id);
        draw();
    };
}

function menu(v) {
    return function (e) {
        e.stopPropagation();
        if (window.android) android.OnClickMenu(v.id, String(v.menu.index), v.menu.name);
    };
}
