<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${message!}</title></head>
<body><p>${message!}</p></body></html>
